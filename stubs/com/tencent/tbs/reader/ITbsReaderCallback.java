// Stand-in for the TBS file reader (com.tencent.tbs.reader, the X5 document reader; not served by any
// registry): the callback through which the reader reports its actions to the page that opened it.
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {

    /**
     * 阅读器动作回调：动作类型与两个参数
     */
    void onCallBackAction(Integer actionType, Object args, Object result);
}
