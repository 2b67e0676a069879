/*
 * Detects whether code is running under JUnit by scanning the current thread's stack for any frame
 * whose class name starts with "org.junit.". The answer is cached in a static field on the first
 * call.
 */
package com.taltatia.common.utils;

import java.util.Arrays;
import java.util.List;

public class TestUtils
{
    /**
     * Stays null until the first call, then holds the cached result for the rest of the process.
     */
    private static Boolean isJunitMode;

    public static boolean isJunitMode()
    {
        if (isJunitMode == null)
        {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            List<StackTraceElement> stackTraceElements = Arrays.asList(elements);
            // Starting at false means a stack with no JUnit frame caches false.
            isJunitMode = false;
            for (StackTraceElement stackTraceElement : stackTraceElements)
            {
                if (stackTraceElement.getClassName().startsWith("org.junit."))
                {
                    isJunitMode = true;
                    break;
                }
            }
        }
        return isJunitMode;
    }
}
