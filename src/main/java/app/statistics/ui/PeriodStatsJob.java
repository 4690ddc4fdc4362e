/*
 * Sorts records into overlapping period lists and summarizes each non-empty one with
 * PeriodStats.computeSummary. Each record joins every window it fits: rolling 7-, 14- and 30-day
 * windows by age in whole days, the current calendar month, and one, two or three complete months
 * ending where this month starts. The filled PeriodSummaries goes to res.a, then res.a() is
 * called; any Exception goes to res.a(e) instead.
 */
package app.statistics.ui;

import app.model.reading.Sample;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import s.e_2;
import s.h_2;

public final class PeriodStatsJob implements e_2.a
{
    public final List<Sample> records;
    
    public PeriodStatsJob(List<Sample> records) { this.records = records; }

    @Override
    public void a(Object o)
    {
        h_2 res = (h_2) o;
        try
        {
            ArrayList<Sample> last7      = new ArrayList<Sample>();
            ArrayList<Sample> last14     = new ArrayList<Sample>();
            ArrayList<Sample> last30     = new ArrayList<Sample>();
            ArrayList<Sample> thisMonth  = new ArrayList<Sample>();
            ArrayList<Sample> lastMonth  = new ArrayList<Sample>();
            ArrayList<Sample> last2Month = new ArrayList<Sample>();
            ArrayList<Sample> last3Month = new ArrayList<Sample>();
            ArrayList<Sample> all        = new ArrayList<Sample>();
            
            // Read once so that every record's age is measured against the same instant.
            long time = System.currentTimeMillis();
            Calendar nowMonthCal  = Calendar.getInstance();
            // Midnight on day 1 of the current month, the exclusive upper bound of the three
            // past-month windows.
            PeriodStats.truncateToMonthStart(nowMonthCal); 
            
            Calendar oneMonthCal = Calendar.getInstance();
            oneMonthCal.add(Calendar.MONTH, -1);
            // The month is stepped back before truncating, so the result is day 1 of the previous
            // month; Calendar.add clamps the day, so March 31 becomes the last day of February
            // before truncation moves it to February 1.
            PeriodStats.truncateToMonthStart(oneMonthCal);
            
            Calendar twoMonthCal = Calendar.getInstance();
            twoMonthCal.add(Calendar.MONTH, -2);
            PeriodStats.truncateToMonthStart(twoMonthCal);
            
            Calendar threeMonthCal = Calendar.getInstance();
            threeMonthCal.add(Calendar.MONTH, -3);
            PeriodStats.truncateToMonthStart(threeMonthCal);
            
            Calendar setupCal = Calendar.getInstance();
            
            for (Sample rm : records)
            {
                all.add(rm);
                
                // Whole days elapsed, truncated toward zero: a reading 7 days and 23 hours old
                // gives 7 and still counts for the last 7 days, while one 8.5 days old gives 8 and
                // lands only in the 14- and 30-day lists. A timestamp after now gives a negative
                // delta and joins all three.
                int delta = (int) TimeUnit.DAYS.convert(time - rm.timestamp, TimeUnit.MILLISECONDS);
                
                if (delta <= 7)
                {
                    last7.add(rm);
                }
                
                if (delta <= 14)
                {
                    last14.add(rm);
                }
                
                if (delta <= 30)
                {
                    last30.add(rm);
                }
                
                setupCal.setTimeInMillis(rm.timestamp);
                
                // Matches on the month and year fields, so unlike the windows below it also takes
                // readings dated later this month.
                if (setupCal.get(Calendar.MONTH) == nowMonthCal.get(Calendar.MONTH) &&
                    setupCal.get(Calendar.YEAR)  == nowMonthCal.get(Calendar.YEAR))
                {
                    thisMonth.add(rm);
                }
                
                if (setupCal.getTimeInMillis() >= oneMonthCal.getTimeInMillis() &&
                    setupCal.getTimeInMillis() <  nowMonthCal.getTimeInMillis())
                {
                    lastMonth.add(rm);
                }
                
                // Two months back: on any day in May this takes readings from March 1 through the
                // end of April.
                if (setupCal.getTimeInMillis() >= twoMonthCal.getTimeInMillis() &&
                    setupCal.getTimeInMillis() <  nowMonthCal.getTimeInMillis())
                {
                    last2Month.add(rm);
                }
                
                if (setupCal.getTimeInMillis() >= threeMonthCal.getTimeInMillis() &&
                    setupCal.getTimeInMillis() <  nowMonthCal.getTimeInMillis())
                {
                    last3Month.add(rm);
                }
            }
            
            PeriodStats.PeriodSummaries summaries = new PeriodStats.PeriodSummaries();
            
            // Each list is checked first because computeSummary divides by the list size; an empty
            // period leaves its field null.
            if (!all.isEmpty())
                summaries.all = PeriodStats.computeSummary(all);
            
            if (!thisMonth.isEmpty())
                summaries.thisMonth = PeriodStats.computeSummary(thisMonth);
            
            if (!last7.isEmpty())
                summaries.last7Days = PeriodStats.computeSummary(last7);
            
            if (!last14.isEmpty())
                summaries.last14Days = PeriodStats.computeSummary(last14);
            
            if (!last30.isEmpty())
                summaries.last30Days = PeriodStats.computeSummary(last30);
            
            if (!lastMonth.isEmpty())
                summaries.lastMonth = PeriodStats.computeSummary(lastMonth);
            
            if (!last2Month.isEmpty())
                summaries.last2Months = PeriodStats.computeSummary(last2Month);
            
            if (!last3Month.isEmpty())
                summaries.last3Months = PeriodStats.computeSummary(last3Month);
            
            res.a(summaries);
            res.a();
        }
        catch (Exception e)
        {
            res.a(e);
        }
    }
}
