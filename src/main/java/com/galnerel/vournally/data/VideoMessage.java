/*
 * Plain mutable holder reporting a video save's progress and outcome.
 */
package com.galnerel.vournally.data;

/*
 * Vournal video save message
 *
 */
public class VideoMessage {

  public String message;
  public int progress;
  public boolean isRunning;
  public int type;
  public boolean success;

}
