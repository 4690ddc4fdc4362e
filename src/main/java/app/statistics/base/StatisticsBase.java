/*
 * Empty subclass of ReminderScheduler; it inherits all behavior and adds nothing.
 */
package app.statistics.base;

import app.reminder.ReminderScheduler;

public class StatisticsBase extends ReminderScheduler {
}
