/*
 * Wraps the RDataDao singleton for event storage. insertEvent stores one event, getRDataEventList
 * reads a batch and remembers it, and deleteEvents removes exactly that remembered batch. Callers
 * must call getRDataEventList before deleteEvents, because a later read replaces the remembered
 * batch. The batch is instance state shared by every caller of the singleton.
 */
package com.renlara.sdk.data.db;

import com.renlara.sdk.common.callback.Result;
import com.renlara.sdk.common.callback.ResultCallback;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.tools.RDataUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 数据库帮助类
 *
 */
public class RDataDBHelper {

    private final RDataDao rDataDao;
    /**
     * Last batch read by getRDataEventList. It is null until the first read, and in that case
     * deleteEvents has nothing to remove and returns true.
     */
    private List<QueryEventData> queryEventData;
    private static RDataDBHelper instance;


    public static synchronized RDataDBHelper getInstance() {
        if (instance == null) {
            instance = new RDataDBHelper();
        }
        return instance;
    }

    private RDataDBHelper() {
        rDataDao = RDataDao.getInstance();
    }

    public void insertEvent(RDataEvent rDataEvent) {
        if (rDataEvent == null) {
            RDataUtil.getLogger().error("insert error,no event");
            return;
        }
        RDataUtil.getLogger().debug("insert db start:" + rDataEvent.getEventName());
        boolean result = rDataDao.insertEvent(rDataEvent.format());
        RDataUtil.getLogger().debug("insert db result:" + result);
    }


    public List<RDataEvent> getRDataEventList(int eventCount) {
        queryEventData = rDataDao.queryEventData(eventCount);
        List<RDataEvent> rDataEventList = new ArrayList<>();
        for (QueryEventData eventData : queryEventData) {
            rDataEventList.add(eventData.format());
        }
        return rDataEventList;
    }

    public boolean deleteEvents() {
        if (queryEventData == null || queryEventData.isEmpty()) {
            return true;
        }

        // Copies the list so the loop and the latch size stay fixed even if getRDataEventList
        // replaces the field in the meantime.
        final List<QueryEventData> deleteDataEvents = new ArrayList<>(queryEventData);
        // One count per row. Each async delete callback counts down whether it reports success or
        // failure, so await returns once every callback has run; for example, three rows need
        // three callbacks.
        final CountDownLatch countDownLatch = new CountDownLatch(deleteDataEvents.size());
        for (QueryEventData eventEntity : deleteDataEvents) {
            RDataUtil.getLogger().debug("deleteEvents start:" + eventEntity.getEventName());
            rDataDao.deleteEvent(String.valueOf(eventEntity.getId()), new ResultCallback<Boolean>() {
                @Override
                public void onComplete(Result<Boolean> result) {
                    countDownLatch.countDown();
                }
            });
        }
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            RDataUtil.getLogger().error("deleteEvents:" + e.getMessage());
            // An interrupt while waiting returns false, though some deletes may already have
            // finished.
            return false;
        }
        return true;
    }

    public void resetEventTable() {
        RDataUtil.getLogger().debug("resetEventTable()");
        rDataDao.resetEventTable();
    }
}
