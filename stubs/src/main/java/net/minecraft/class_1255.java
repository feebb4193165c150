// Stand-in for the game's ThreadExecutor (intermediary class_1255). The stand-in has one thread: tasks run at once.
package net.minecraft;

public abstract class class_1255<R extends Runnable> implements java.util.concurrent.Executor {
    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
