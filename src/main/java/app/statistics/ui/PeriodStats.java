package app.statistics.ui;

import app.model.reading.Sample;
import app.tags.Tag;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import s.e_2;

/**
 * Static helpers that average Sample weight and value over calendar periods, time-of-day ranges
 * and tags. Weight averages use every sample, while value averages skip samples whose value is
 * zero (or not positive, in the bucket helpers).
 */
public final class PeriodStats
{
    /**
     * Each callback gets a pair: the figure over every weight, then the figure over the non-zero
     * values.
     */
    public interface SummaryConsumer
    {
        void onAverage(BigDecimal overall, BigDecimal nonzero);
        void onMinimum(BigDecimal overall, BigDecimal nonzero);
        void onMaximum(BigDecimal overall, BigDecimal nonzero);
    }
    
    /**
     * Returns 0 when subj falls in the pivot's period, 1 when it lies after it and -1 before;
     * aggregateMatching and aggregateBySide branch on exactly these three results.
     */
    public interface CalendarMatcher
    {
        int    compare(Calendar subj, Calendar pivot);
    }
    
    /**
     * Weight figures cover every sample; value figures cover only samples with a non-zero value.
     * Example: weights 2 and 4 with values 0 and 6 give average (3, 6), min (2, 6) and max (4, 6).
     */
    public static void summarizeInto(List<Sample> rms, SummaryConsumer consumer)
    {
        int count     = 0;
        
        BigDecimal sumOverall  = new BigDecimal(0);
        // Seeded with the int extremes so the first sample replaces them; with an empty list these
        // seeds reach the consumer unchanged, and the weight average stays 0.
        BigDecimal maxOverall  = new BigDecimal(Integer.MIN_VALUE);
        BigDecimal minOverall  = new BigDecimal(Integer.MAX_VALUE);
        
        BigDecimal sum  = new BigDecimal(0);
        BigDecimal min  = new BigDecimal(Integer.MAX_VALUE);
        BigDecimal max  = new BigDecimal(Integer.MIN_VALUE);
        
        for (Sample rm : rms)
        {
            BigDecimal weightBD = new BigDecimal(rm.weight);
            
            sumOverall = sumOverall.add(weightBD);
            
            if (rm.value != 0)
            {
                sum = sum.add(new BigDecimal(rm.value));
                
                BigDecimal valueBD = new BigDecimal(rm.value);
                max = max.max(valueBD);
                min = min.min(valueBD);
                
                count += 1;
            }
            
            maxOverall = maxOverall.max(weightBD);
            minOverall = minOverall.min(weightBD);
        }
        // Skipped on an empty list, where dividing by the size of zero would throw.
        if (!rms.isEmpty())
        {
            // average of all weights
            sumOverall = sumOverall.divide(new BigDecimal(rms.size()), MathContext.DECIMAL128);
        }
        if (count > 0)
        {
            // average of the non-zero values
            sum = sum.divide(BigDecimal.valueOf(count), MathContext.DECIMAL128);
        }
        else
        {
            // With no non-zero values the int seeds would otherwise be reported, so the value min
            // and max become 0.
            min = max = BigDecimal.ZERO;
        }
            
        consumer.onAverage(sumOverall, sum);
        consumer.onMaximum(maxOverall, max);
        consumer.onMinimum(minOverall, min);
    }
    
    /**
     * Averages the samples the matcher puts in the pivot's period. Returns null for an empty list
     * or no match. A single match is returned as the list's own Sample object, so changing it
     * changes the caller's data.
     */
    public static Sample aggregateMatching(List<Sample> rms, Calendar cal, CalendarMatcher matcher)
    {
        if (!rms.isEmpty())
        {
            // One Calendar is reused and reset for every sample.
            Calendar cal2 = Calendar.getInstance();
            
            ArrayList<Sample> matching = new ArrayList<Sample>();
            
            for (Sample rm : rms)
            {
                cal2.setTimeInMillis(rm.timestamp);
                
                int result = matcher.compare(cal2, cal);
                
                if (result == 1) // after the pivot
                    continue;
                
                else if (result == 0)
                {
                    matching.add(rm);
                }
            }
            
            final int matchingSize = matching.size();
            
            if (matchingSize == 0)
            {
                return null;
            }
            else if (matchingSize == 1)
            {
                return matching.get(0);
            }
            else
            {
                // Weight is averaged over all matches, value only over matches with value > 0;
                // values 0, 3 and 5 average to 4.
                Sample out = new Sample();
                
                int valueCount  = 0;
                int weightCount = 0;
                
                for (Sample rm : matching)
                {
                    out.weight += rm.weight;
                    weightCount++;
                    
                    if (rm.value > 0.0f)
                    {
                        out.value += rm.value;
                        valueCount++;
                    }
                }
                
                if (weightCount > 0)
                    out.weight = out.weight / (float) weightCount;
                
                if (valueCount > 0)
                    out.value = out.value / (float) valueCount;
                
                return out;
            }
        }
        else
        {
            return null;
        }
    }
    
    public static CalendarMatcher monthComparator = new CalendarMatcher()
    {
        public int compare(Calendar subj, Calendar pivot)
        {
            return (subj.get(Calendar.YEAR) == pivot.get(Calendar.YEAR) &&
                    subj.get(Calendar.MONTH)== pivot.get(Calendar.MONTH))
                   ? 0 : (subj.after(pivot) ? 1 : -1);
        }
    };
    
    public static Sample currentMonthSummary(List<Sample> rms)
    {
        return aggregateMatching(rms, Calendar.getInstance(), monthComparator);
    }
    
    public static Sample currentDaySummary(List<Sample> rms)
    {
        return aggregateMatching(rms, Calendar.getInstance(), new DayOfYearMatcher());
    }
    
    public static Sample currentWeekSummary(List<Sample> rms)
    {
        return aggregateMatching(rms, Calendar.getInstance(), new WeekOfYearMatcher());
    }
    
    /**
     * Slot [0] averages the samples rated 0, slot [1] those rated 1; samples rated -1 are dropped.
     * Returns null for an empty list, and a slot is null when no sample reached it.
     */
    public static Sample[] aggregateBySide(List<Sample> rms, Calendar cal, CalendarMatcher matcher)
    {
        if (!rms.isEmpty())
        {
            Calendar cal2 = Calendar.getInstance();
            
            Bucket[] buckets = new Bucket[] { new Bucket(), new Bucket() };
            
            int sideIndex = 0;
            
            for (Sample rm : rms)
            {
                cal2.setTimeInMillis(rm.timestamp);
                
                int compareResult = matcher.compare(cal2, cal);
                
                if (compareResult == 0)
                    sideIndex = 0;
                
                else if (compareResult == 1)
                    sideIndex = 1;
                
                else
                    continue;
                
                addToBucket(rm, buckets[sideIndex]);
            }
            
            if (buckets[0].count > 0)
                finishBucket(buckets[0]);
            else
                buckets[0] = null;
            
            if (buckets[1].count > 0)
                finishBucket(buckets[1]);
            else
                buckets[1] = null;
            
            return new Sample[] { buckets[0] != null ? buckets[0].entry : null,
                                  buckets[1] != null ? buckets[1].entry : null };
        }
        else
        {
            return null;
        }
    }
    
    /**
     * The pivot is null because HourRangeMatcher ignores it and reads only the hour and minute of
     * from and till. Slot [0] holds samples inside the range, [1] all others.
     */
    public static Sample[] morningRecords(List<Sample> rms)
    {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 6);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        
        Calendar till = Calendar.getInstance();
        till.set(Calendar.HOUR_OF_DAY, 11);
        till.set(Calendar.MINUTE, 59);
        till.set(Calendar.SECOND, 59);
        
        return aggregateBySide(rms, null, new HourRangeMatcher(from, till));
    }

    public static Sample[] nightRecords(List<Sample> rms)
    {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        
        Calendar till = Calendar.getInstance();
        till.set(Calendar.HOUR_OF_DAY, 6);
        till.set(Calendar.MINUTE, 0);
        till.set(Calendar.SECOND, 0);
        
        return aggregateBySide(rms, null, new HourRangeMatcher(from, till));
    }
    
    public static Sample[] eveningRecords(List<Sample> rms)
    {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 18);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        
        Calendar till = Calendar.getInstance();
        till.set(Calendar.HOUR_OF_DAY, 23);
        till.set(Calendar.MINUTE, 59);
        till.set(Calendar.SECOND, 59);
        
        return aggregateBySide(rms, null, new HourRangeMatcher(from, till));
    }
    
    public static Sample[] afternoonRecords(List<Sample> rms)
    {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 12);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        
        Calendar till = Calendar.getInstance();
        till.set(Calendar.HOUR_OF_DAY, 17);
        till.set(Calendar.MINUTE, 59);
        till.set(Calendar.SECOND, 59);
        
        return aggregateBySide(rms, null, new HourRangeMatcher(from, till));
    }
    
    /**
     * Slot [0] holds samples from the current month. The matcher's reversed sign gives -1 to later
     * months, which aggregateBySide drops, and 1 to earlier months, which go to slot [1].
     */
    public static Sample[] futureRecords(List<Sample> rms)
    {
        Calendar now = Calendar.getInstance();
        
        return aggregateBySide(rms, now, new CalendarMatcher()
        {   
            @Override
            public int compare(Calendar subj, Calendar pivot)
            {
                return (subj.get(Calendar.YEAR) == pivot.get(Calendar.YEAR) &&
                        subj.get(Calendar.MONTH)== pivot.get(Calendar.MONTH))
                       ? 0 : (subj.after(pivot) ? -1 : 1);
            }
        });
    }
    
    /**
     * average and secondaryAverage are the weight mean and the non-zero value mean; minimum and
     * maximum cover weight only.
     */
    public static class Summary
    {
        public BigDecimal average;
        public BigDecimal minimum;
        public BigDecimal maximum;
        public BigDecimal secondaryAverage;
    }
    
    /**
     * entry holds running sums until finishBucket divides them; count counts every sample,
     * nonZeroCount only those with value > 0.
     */
    public static class Bucket
    {
        public Bucket(Sample entry) { this.entry = entry; }
        public Bucket() { this.entry = new Sample(); }
        
        public Sample entry;
        public int    count;
        public int    nonZeroCount;
    }
    
    public static class PeriodSummaries
    {
        public Summary all;
        public Summary thisMonth;
        public Summary last7Days;
        public Summary last14Days;
        public Summary last30Days;
        
        public Summary lastMonth;
        public Summary last2Months;
        public Summary last3Months;
    }
    
    /**
     * For each tag, slot [0] averages records carrying the tag and [1] those without it. Returns
     * null when records is empty. A tag is left out of the map when either of its slots got no
     * records.
     */
    public static HashMap<Tag,Sample[]> aggregateByTag(List<Tag> tagList, List<Sample> records)
    {
        if (!records.isEmpty())
        {
            HashMap<Tag,Bucket[]> aggregates = new HashMap<Tag,Bucket[]>();
            
            for (Tag tag : tagList)
            {
                aggregates.put(tag, new Bucket[] { new Bucket(new Sample()), new Bucket(new Sample())} );
            }
            
            for (Sample record : records)
            {
                // A record with a null tag list counts as not carrying any tag.
                List<Tag> tags = record.readings;
                
                for (Tag tag : tagList)
                {
                    Bucket[] buckets = aggregates.get(tag);
                    
                    if (tags != null && tags.contains(tag))
                        addToBucket(record, buckets[0]);
                    else
                        addToBucket(record, buckets[1]);
                }
            }
            
            for (Tag tag : tagList)
            {
                Bucket[] buckets = aggregates.get(tag);
                
                if (buckets[0].count > 0)
                    finishBucket(buckets[0]);
                else
                    aggregates.remove(tag);
                
                if (buckets[1].count > 0)
                    finishBucket(buckets[1]);
                else
                    aggregates.remove(tag);
            }
            
            HashMap<Tag,Sample[]> out = new HashMap<Tag,Sample[]>();
            
            for (Tag tag : tagList)
            {
                Bucket[] buckets = aggregates.get(tag);
                if (buckets == null)
                    continue;
                out.put(tag, new Sample[] { buckets[0] != null ? buckets[0].entry : null,
                                            buckets[1] != null ? buckets[1].entry : null });
            }
            return out;
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Weight is always summed; value only when positive, so negative values are skipped too.
     */
    public static void addToBucket(Sample rm, Bucket bucket)
    {
        bucket.entry.weight += rm.weight;
        bucket.count++;
        
        if (rm.value > 0.0f)
        {
            bucket.entry.value += rm.value;
            bucket.nonZeroCount++;
        }
    }

    /**
     * Turns the sums into means in place; a second call would divide again.
     */
    public static void finishBucket(Bucket bucket)
    {
        Sample out = bucket.entry;
        
        if (bucket.count > 0)
            out.weight = out.weight / (float) bucket.count;
        
        if (bucket.nonZeroCount > 0)
            out.value = out.value / (float) bucket.nonZeroCount;
    }

    /**
     * Moves cal to 00:00:00.000 on the first day of its month, keeping the year and month.
     */
    public static void truncateToMonthStart(Calendar cal)
    {
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * rms must be non-empty: dividing by a size of zero throws ArithmeticException. Minimum and
     * maximum cover weight and pass through double.
     */
    public static Summary computeSummary(List<Sample> rms)
    {
        Summary summary = new Summary();
        
        summary.average = BigDecimal.ZERO;
        summary.minimum = BigDecimal.valueOf(Double.MAX_VALUE);
        summary.maximum = BigDecimal.valueOf(Double.MIN_VALUE);
        // Stays 0 when no sample has a non-zero value.
        summary.secondaryAverage = BigDecimal.ZERO;
        
        int count = 0;
        
        for (Sample rm : rms)
        {
            summary.average = summary.average.add(new BigDecimal(rm.weight));
            summary.minimum = BigDecimal.valueOf(Math.min(summary.minimum.doubleValue(), rm.weight));
            summary.maximum = BigDecimal.valueOf(Math.max(summary.maximum.doubleValue(), rm.weight));
            
            if (rm.value != 0)
            {
                count+=1;
                
                summary.secondaryAverage = summary.secondaryAverage.add(new BigDecimal(rm.value));
            }
        }
        
        summary.average = summary.average.divide(new BigDecimal(rms.size()), MathContext.DECIMAL128);
        
        if (count > 0)
        {
            summary.secondaryAverage = summary.secondaryAverage.divide(new BigDecimal(count), MathContext.DECIMAL128);
        }
        
        return summary;
    }


    /**
     * When hook is non-null, the job is replaced by what hook.a returns before it is wrapped.
     */
    public static e_2<PeriodSummaries> computeAllPeriods(List<Sample> records)
    {
        e_2.a job = new PeriodStatsJob(records);
        
        s.k.m_2 hook = s.o.m_2.b_5;
        
        if (hook != null)
        {
            job = (e_2.a) hook.a(job);
        }
        
        return new e_2<PeriodSummaries>(job);
    }

}
