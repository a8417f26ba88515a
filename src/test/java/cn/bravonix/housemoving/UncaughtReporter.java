/*
 * JUnit notifies this listener once at the start of the run. It then replaces the JVM's default
 * uncaught-exception handler with one that prints the thread's name and the stack trace to
 * standard error.
 */
package cn.bravonix.housemoving;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The host's crash report: an exception that nothing catches ends the app's process on a device. Here all the
 * tests share one JVM, so it is printed instead, and the analytics SDK's crash handler (which would otherwise
 * end the JVM) hands it on to this one.
 */
public class UncaughtReporter extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.err.println("Uncaught in " + thread.getName() + ":");
            error.printStackTrace();
        });
    }
}
