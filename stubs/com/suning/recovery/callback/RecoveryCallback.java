// Stand-in for the Suning Recovery crash-recovery library (com.suning.recovery, not served by any registry):
// callbacks about a recovered crash.
package com.suning.recovery.callback;

public interface RecoveryCallback {
    void stackTrace(String stackTrace);

    void cause(String cause);

    void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber);

    void throwable(Throwable throwable);

    void doSomething();
}
