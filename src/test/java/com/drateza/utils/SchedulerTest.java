/*
 * Checks Scheduler, which runs a Runnable at a time of day given as an H:M:S string. A task set
 * two seconds ahead runs once within four seconds unless it was stopped or paused first. The delay
 * it computes to the target time wraps to the next day once that time has passed.
 */
package com.drateza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class SchedulerTest {

  private static Runnable counting(final AtomicInteger pRuns) {
    return new Runnable() {
      public void run() {
        pRuns.incrementAndGet();
      }
    };
  }

  @Test
  public void taskRunsAtItsTimeUnlessStoppedOrPaused() throws Exception {
    Calendar at = Calendar.getInstance();
    at.add(Calendar.SECOND, 2);
    // The fields are not zero-padded, for example 9:5:7, which is the same form used with 0:1:1
    // below.
    String time = at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE) + ":" + at.get(Calendar.SECOND);
    AtomicInteger runs = new AtomicInteger();
    AtomicInteger stoppedRuns = new AtomicInteger();
    AtomicInteger pausedRuns = new AtomicInteger();

    Scheduler running = new Scheduler(counting(runs), time);
    Scheduler stopped = new Scheduler(counting(stoppedRuns), time);
    Scheduler paused = new Scheduler(counting(pausedRuns), time);
    stopped.stopScheduler();
    paused.pauseScheduler();
    // Sleeping past the target gives the running task time to fire, and the stopped and paused
    // ones must not have fired by then.
    Thread.sleep(4000);
    running.stopScheduler();
    paused.stopScheduler();

    assertEquals(1, runs.get());
    assertEquals(0, stoppedRuns.get());
    assertEquals(0, pausedRuns.get());
  }

  private static long secondOfDay() {
    Calendar now = Calendar.getInstance();
    return now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
  }

  @Test
  public void timeStringIsKeptToTheSecond() {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Standard output is captured to read the message the constructor prints, and it is restored
    // in finally even if construction throws.
    System.setOut(new PrintStream(printed, true));
    Scheduler scheduler;
    try {
      scheduler = new Scheduler(counting(new AtomicInteger()), "0:1:1");
    }
    finally {
      System.setOut(out);
    }
    scheduler.stopScheduler();
    assertTrue(printed.toString(), printed.toString().contains("Scheduling task to 0h 1'1\""));

    long before;
    long timeToSleep;
    // The loop retries until the second of the day is the same before and after the call, so the
    // expected delay uses the same second the scheduler saw.
    do {
      before = secondOfDay();
      timeToSleep = scheduler.getTimeToSleep();
    } while (before != secondOfDay());
    // 0:1:1 is second 61 of the day. At second 50 the delay is 11, and at second 3600 it wraps to
    // 86400 + 61 - 3600 = 82861.
    assertEquals(61 > before ? 61 - before : 86400 + 61 - before, timeToSleep);
  }

}
