/*
 * Runs a Runnable once a day at a set time of day, given as decimal hours or as an "H:M:S" string,
 * which is stored as seconds after midnight. Each constructor sets the time and then starts a
 * thread that runs startScheduler. That loop sleeps until the next run, as worked out by
 * getTimeToSleep, and then starts the task on a new thread unless the scheduler has been stopped
 * or paused. The volatile active and paused flags are shared between that loop and callers of
 * stopScheduler and pauseScheduler.
 */
package com.drateza.utils;

import java.util.Calendar;
import java.util.StringTokenizer;

/***************************************************************
 *    Nombre de la Clase: Scheduler.java
 *    Descripcion: Ejecuta una tarea cada dia a la hora indicada.
 ***************************************************************/
public class Scheduler {
  private Runnable task;
  private long time;
  private volatile boolean active = true;
  private volatile boolean paused;
  private boolean executeNow = false;

  public Scheduler(Runnable pTask, String pTime) {
    task = pTask;
    setTime(pTime);
    // setTime runs before start(), and Thread.start makes the earlier writes to task and time
    // visible to the new thread.
    Thread start = new Thread(new Runnable(){
        public void run(){
          startScheduler();
      }
    });
    start.start();
  }

  public Scheduler(Runnable pTask, double pTime) {
    task = pTask;
    setTime(pTime);
    Thread start = new Thread(new Runnable(){
      public void run(){
        startScheduler();
      }
    });
    start.start();
  }

  public void stopScheduler() {
    setActive(false);
  }

  public void pauseScheduler(){
    setPaused(true);
  }

  public void startScheduler() {
    // The flags are checked again after each sleep, so after stopScheduler or pauseScheduler the
    // pending run does not start.
    while (isActive()) {
      long timeToSleep = getTimeToSleep();
      System.out.println("Sleeping " +
                         convertDoubleHourToString( (double) timeToSleep / 3600));
      try {
        // stopScheduler does not interrupt this sleep, so the loop ends only when the current wait
        // runs out; an interrupt is swallowed and the wait is worked out again.
        Thread.sleep(timeToSleep * 1000);
        if (isActive() && !isPaused()) {
          // The task gets its own thread, so a long run does not delay the next wait.
          Thread t = new Thread(task);
          t.start();
        }
      }
      catch (InterruptedException e) {}

    }
  }

  // d: hora del dia en horas decimales, limitada a [0, 24]
  public void setTime(double d) {
    d = Math.min(24, Math.max(0, d));
    System.out.println("Scheduling task to "+convertDoubleHourToString(d));
    time = Math.round(d*3600);
  }

  public void setTime(String time) {
    setTime(convertStringToDoubleHour(time));
  }

  private String convertDoubleHourToString(double num) {
    // Example: 8.5889 hours rounds to 30920 seconds and prints as 8h 35'20".
    long seconds = Math.round(num * 3600);
    StringBuffer str = new StringBuffer(seconds / 3600 + "h ");
    str.append(seconds / 60 % 60 + "'");
    str.append(seconds % 60 + "\"");
    return str.toString();
  }

  // Convierte "H:M:S" en horas decimales; los campos no numericos cuentan como 0
  private double convertStringToDoubleHour(String time) {
    double answer = 0;
    double div = 1;
    StringTokenizer st = new StringTokenizer(time, ":");
    while (st.hasMoreTokens()) {
      int value = 0;
      try {
        value = Integer.parseInt(st.nextToken());
      }
      catch (NumberFormatException e) {}
      // Each field is worth 1/60 of the one before it, so "8:35:20" gives 8 + 35/60 + 20/3600 ≈
      // 8.589 hours.
      answer += (double) value / div;
      div *= 60;
    }
    return answer;
  }

  // Segundos hasta la proxima ejecucion
  public long getTimeToSleep() {
    Calendar cal = Calendar.getInstance();
    int hour = cal.get(Calendar.HOUR_OF_DAY);
    int minute = cal.get(Calendar.MINUTE);
    int second = cal.get(Calendar.SECOND);
    long actualTime = hour * 3600 + minute * 60 + second;
    long dif = time - actualTime;
    if (dif <= 0) {
      // Example: with a target of 30920 s (8:35:20) and a current time of 9:00:00 (32400 s), dif
      // is -1480, so the wait is 84920 s. A target equal to the current time also waits a full
      // day.
      return executeNow ? 1 : 86400 + dif;
    }
    else
      return dif;
  }

  public boolean isActive() {
    return active;
  }

  private void setActive(boolean b) {
    active = b;
  }

  public boolean isPaused(){
    return paused;
  }

  private void setPaused(boolean b){
    paused = b;
  }

  public static void main(String[] args) {
    new Scheduler(new Runnable() {
      public void run() {
        System.out.println("PRUEBA!!!!!");
      }
    },"8:35:20");

  }

}
