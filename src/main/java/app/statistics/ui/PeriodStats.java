package app.statistics.ui;

import data.Measurement;
import app.tags.Tag;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Collections;
import java.util.List;
import rx.Observable;
import statistics.MonthPairFilter;
import statistics.StatsTask;

/**
 * Static helpers that average Measurement glucose and weight over calendar periods, time-of-day
 * ranges and tags. Glucose averages use every sample, while weight averages skip samples whose
 * weight is zero (or not positive, in the bucket helpers).
 */
public final class PeriodStats
{
    /**
     * Each callback gets a pair: the figure over every glucose, then the figure over the non-zero
     * weights.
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
     * Glucose figures cover every sample; weight figures cover only samples with a non-zero weight.
     * Example: glucose 2 and 4 with weights 0 and 6 give average (3, 6), min (2, 6) and max (4, 6).
     */
    public static void summarizeInto(List<Measurement> rms, SummaryConsumer consumer)
    {
        int count     = 0;
        
        BigDecimal sumOverall  = new BigDecimal(0);
        // Seeded with the int extremes so the first sample replaces them; with an empty list these
        // seeds reach the consumer unchanged, and the glucose average stays 0.
        BigDecimal maxOverall  = new BigDecimal(Integer.MIN_VALUE);
        BigDecimal minOverall  = new BigDecimal(Integer.MAX_VALUE);
        
        BigDecimal sum  = new BigDecimal(0);
        BigDecimal min  = new BigDecimal(Integer.MAX_VALUE);
        BigDecimal max  = new BigDecimal(Integer.MIN_VALUE);
        
        for (Measurement rm : rms)
        {
            BigDecimal glucoseBD = new BigDecimal(rm.glucose);
            
            sumOverall = sumOverall.add(glucoseBD);
            
            if (rm.weight != 0)
            {
                sum = sum.add(new BigDecimal(rm.weight));
                
                BigDecimal weightBD = new BigDecimal(rm.weight);
                max = max.max(weightBD);
                min = min.min(weightBD);
                
                count += 1;
            }
            
            maxOverall = maxOverall.max(glucoseBD);
            minOverall = minOverall.min(glucoseBD);
        }
        // Skipped on an empty list, where dividing by the size of zero would throw.
        if (!rms.isEmpty())
        {
            // average of all glucose values
            sumOverall = sumOverall.divide(new BigDecimal(rms.size()), MathContext.DECIMAL128);
        }
        if (count > 0)
        {
            // average of the non-zero weights
            sum = sum.divide(BigDecimal.valueOf(count), MathContext.DECIMAL128);
        }
        else
        {
            // With no non-zero weights the int seeds would otherwise be reported, so the weight min
            // and max become 0.
            min = max = BigDecimal.ZERO;
        }
            
        consumer.onAverage(sumOverall, sum);
        consumer.onMaximum(maxOverall, max);
        consumer.onMinimum(minOverall, min);
    }
    
    /**
     * Averages the samples the matcher puts in the pivot's period. Returns null for an empty list
     * or no match. A single match is returned as the list's own Measurement object, so changing it
     * changes the caller's data.
     */
    public static Measurement aggregateMatching(List<Measurement> rms, Calendar cal, CalendarMatcher matcher)
    {
        if (!rms.isEmpty())
        {
            // One Calendar is reused and reset for every sample.
            Calendar cal2 = Calendar.getInstance();
            
            ArrayList<Measurement> matching = new ArrayList<Measurement>();
            
            for (Measurement rm : rms)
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
                // Glucose is averaged over all matches, weight only over matches with weight > 0;
                // weights 0, 3 and 5 average to 4.
                Measurement out = new Measurement();
                
                int weightCount  = 0;
                int glucoseCount = 0;
                
                for (Measurement rm : matching)
                {
                    out.glucose += rm.glucose;
                    glucoseCount++;
                    
                    if (rm.weight > 0.0f)
                    {
                        out.weight += rm.weight;
                        weightCount++;
                    }
                }
                
                if (glucoseCount > 0)
                    out.glucose = out.glucose / (float) glucoseCount;
                
                if (weightCount > 0)
                    out.weight = out.weight / (float) weightCount;
                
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
    
    public static Measurement currentMonthSummary(List<Measurement> rms)
    {
        return aggregateMatching(rms, Calendar.getInstance(), monthComparator);
    }
    
    public static Measurement currentDaySummary(List<Measurement> rms)
    {
        return aggregateMatching(rms, Calendar.getInstance(), new DayOfYearMatcher());
    }
    
    public static Measurement currentWeekSummary(List<Measurement> rms)
    {
        return aggregateMatching(rms, Calendar.getInstance(), new WeekOfYearMatcher());
    }
    
    /**
     * Slot [0] averages the samples rated 0, slot [1] those rated 1; samples rated -1 are dropped.
     * Returns null for an empty list, and a slot is null when no sample reached it.
     */
    public static Measurement[] aggregateBySide(List<Measurement> rms, Calendar cal, CalendarMatcher matcher)
    {
        if (!rms.isEmpty())
        {
            Calendar cal2 = Calendar.getInstance();
            
            Bucket[] buckets = new Bucket[] { new Bucket(), new Bucket() };
            
            int sideIndex = 0;
            
            for (Measurement rm : rms)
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
            
            return new Measurement[] { buckets[0] != null ? buckets[0].entry : null,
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
    public static Measurement[] morningRecords(List<Measurement> rms)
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

    public static Measurement[] nightRecords(List<Measurement> rms)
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
    
    public static Measurement[] eveningRecords(List<Measurement> rms)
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
    
    public static Measurement[] afternoonRecords(List<Measurement> rms)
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
     * Slot [0] holds samples from the current month. MonthPairFilter's reversed sign gives -1 to
     * later months, which aggregateBySide drops, and 1 to earlier months, which go to slot [1].
     */
    public static Measurement[] futureRecords(List<Measurement> rms)
    {
        Calendar now = Calendar.getInstance();
        
        return aggregateBySide(rms, now, new MonthPairFilter());
    }

    /**
     * The first reading of rms that the matcher puts in the pivot's period, so the newest one when
     * rms is sorted newest first (TimestampComparator); null when none matches.
     */
    public static Measurement findLatest(List<Measurement> rms, Calendar cal, CalendarMatcher matcher)
    {
        Calendar cal2 = Calendar.getInstance();
        for (Measurement rm : rms)
        {
            cal2.setTimeInMillis(rm.timestamp);
            if (matcher.compare(cal2, cal) == 0)
                return rm;
        }
        return null;
    }
    
    /**
     * average and secondaryAverage are the glucose mean and the non-zero weight mean; minimum,
     * median and maximum cover glucose only.
     */
    public static class Summary
    {
        public BigDecimal average;
        public BigDecimal minimum;
        public BigDecimal median;
        public BigDecimal maximum;
        public BigDecimal secondaryAverage;
    }
    
    /**
     * entry holds running sums until finishBucket divides them; count counts every sample,
     * nonZeroCount only those with weight > 0.
     */
    public static class Bucket
    {
        public Bucket(Measurement entry) { this.entry = entry; }
        public Bucket() { this.entry = new Measurement(); }
        
        public Measurement entry;
        public int    count;
        public int    nonZeroCount;
    }
    
    public static class PeriodSummaries
    {
        public Summary lifetime;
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
    public static HashMap<Tag,Measurement[]> aggregateByTag(List<Tag> tagList, List<Measurement> records)
    {
        if (!records.isEmpty())
        {
            HashMap<Tag,Bucket[]> aggregates = new HashMap<Tag,Bucket[]>();
            
            for (Tag tag : tagList)
            {
                aggregates.put(tag, new Bucket[] { new Bucket(new Measurement()), new Bucket(new Measurement())} );
            }
            
            for (Measurement record : records)
            {
                // A record with a null tag list counts as not carrying any tag.
                List<Tag> tags = record.tags;
                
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
            
            HashMap<Tag,Measurement[]> out = new HashMap<Tag,Measurement[]>();
            
            for (Tag tag : tagList)
            {
                Bucket[] buckets = aggregates.get(tag);
                if (buckets == null)
                    continue;
                out.put(tag, new Measurement[] { buckets[0] != null ? buckets[0].entry : null,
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
     * Glucose is always summed; weight only when positive, so negative weights are skipped too.
     */
    public static void addToBucket(Measurement rm, Bucket bucket)
    {
        bucket.entry.glucose += rm.glucose;
        bucket.count++;
        
        if (rm.weight > 0.0f)
        {
            bucket.entry.weight += rm.weight;
            bucket.nonZeroCount++;
        }
    }

    /**
     * Turns the sums into means in place; a second call would divide again.
     */
    public static void finishBucket(Bucket bucket)
    {
        Measurement out = bucket.entry;
        
        if (bucket.count > 0)
            out.glucose = out.glucose / (float) bucket.count;
        
        if (bucket.nonZeroCount > 0)
            out.weight = out.weight / (float) bucket.nonZeroCount;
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
     * maximum cover glucose and pass through double.
     */
    public static Summary computeSummary(List<Measurement> rms)
    {
        Summary summary = new Summary();
        
        summary.average = BigDecimal.ZERO;
        summary.minimum = BigDecimal.valueOf(Double.MAX_VALUE);
        summary.maximum = BigDecimal.valueOf(-Double.MAX_VALUE);
        // Stays 0 when no sample has a non-zero weight.
        summary.secondaryAverage = BigDecimal.ZERO;
        
        int count = 0;
        List<Float> sorted = new ArrayList<Float>();
        
        for (Measurement rm : rms)
        {
            sorted.add(rm.glucose);
            summary.average = summary.average.add(new BigDecimal(rm.glucose));
            summary.minimum = BigDecimal.valueOf(Math.min(summary.minimum.doubleValue(), rm.glucose));
            summary.maximum = BigDecimal.valueOf(Math.max(summary.maximum.doubleValue(), rm.glucose));
            
            if (rm.weight != 0)
            {
                count+=1;
                
                summary.secondaryAverage = summary.secondaryAverage.add(new BigDecimal(rm.weight));
            }
        }
        
        summary.average = summary.average.divide(new BigDecimal(rms.size()), MathContext.DECIMAL128);

        // The middle glucose, or the mean of the two middle ones for an even count: 1, 3, 8 and 9
        // give 5.5.
        Collections.sort(sorted);
        int middle = sorted.size() / 2;
        summary.median = sorted.size() % 2 == 1
                ? new BigDecimal(sorted.get(middle))
                : new BigDecimal(sorted.get(middle - 1)).add(new BigDecimal(sorted.get(middle)))
                        .divide(BigDecimal.valueOf(2), MathContext.DECIMAL128);
        
        if (count > 0)
        {
            summary.secondaryAverage = summary.secondaryAverage.divide(new BigDecimal(count), MathContext.DECIMAL128);
        }
        
        return summary;
    }


    /**
     * Observable.create passes the job through RxJavaHooks.onCreate, which may replace it, before
     * it is wrapped.
     */
    public static Observable<PeriodSummaries> computeAllPeriods(List<Measurement> records)
    {
        return Observable.create(new StatsTask(records));
    }

}
