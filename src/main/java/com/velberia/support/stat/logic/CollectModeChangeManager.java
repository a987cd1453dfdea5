package com.velberia.support.stat.logic;

import com.velberia.support.stat.CollectMode;
import com.velberia.support.stat.logic.model.dao.EventCountDao;
import com.velberia.support.stat.logic.model.dao.EventGeneralDao;
import com.velberia.support.stat.logic.model.dao.ExceptionDao;
import com.velberia.support.stat.logic.task.ExecutorPool;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.PreUtils;

import java.util.concurrent.RejectedExecutionException;

/**
 * 收集模式变更：保存模式（StatController.init 时恢复），需要时清空本地尚未发送的数据。
 */
public class CollectModeChangeManager {
    public static final String KEY_COLLECT_MODE = "stat_collect_mode";

    public static void updateCollectMode(boolean isUpdate, CollectMode mode, boolean clear,
                                         boolean allowCollect) {
        LogUtil.d("updateCollectMode isUpdate={}, mode={}, clear={}, allowCollect={}",
                isUpdate, mode, clear, allowCollect);
        if (mode != null) {
            PreUtils.putString(KEY_COLLECT_MODE, mode.name());
        }
        if (clear) {
            try {
                // 与事件写入同一线程，按提交顺序执行
                ExecutorPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        EventGeneralDao.getInstance().deleteAll();
                        EventCountDao.getInstance().deleteAll();
                        ExceptionDao.getInstance().deleteAll();
                    }
                });
            } catch (RejectedExecutionException e) {
                LogUtil.e("clear local data rejected:{}", e.getMessage());
            }
        }
    }
}
