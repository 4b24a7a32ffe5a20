// Stand-in for the Google Mobile Ads SDK's reflective signal task. The class and method names come
// encoded and are not decoded here, so method stays null and no value is collected.
package viet.dev.apps.videowpchanger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectionTask {
    public final TaskContext taskContext;
    public final TaskListener listener;
    public final SettingsBuilder builder = new SettingsBuilder();
    public Method method;

    public ReflectionTask(TaskContext taskContext, String encodedClass, String encodedMethod, TaskListener listener, int signalId, int type) {
        this.taskContext = taskContext;
        this.listener = listener;
    }

    public abstract void execute() throws IllegalAccessException, InvocationTargetException;
}
