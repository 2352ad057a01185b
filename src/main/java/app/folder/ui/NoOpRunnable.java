/*
 * A Runnable whose run does nothing; its constructor argument is ignored.
 */
package app.folder.ui;

public class NoOpRunnable implements Runnable {
  public NoOpRunnable(ImagePickFragment.ImportImagesTask importImagesTask) {}

  // does nothing
  @Override
  public void run() {}
}
