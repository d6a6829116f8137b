package com.dorlatec.teacher;

import com.dorlatec.stubserver.SchoolServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs the app in Robolectric against the backend stand-in: one server for the JVM, shared by
 * every sandbox, and ConstantUrl pointed at it.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // The server is started before any sandbox exists, so it is up for the first test.
        SchoolServer.ensureStarted();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // These packages load outside the per-test sandbox. The one server and the Gson objects it
        // returns then share one set of classes with the tests.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.dorlatec.stubserver")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
