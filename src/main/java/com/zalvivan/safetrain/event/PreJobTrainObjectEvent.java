/*
 * Immutable event carrying one trainId, set in the constructor.
 */
package com.zalvivan.safetrain.event;

/**
 * 培训学习完成后回到培训详情，携带培训 id
 */
public class PreJobTrainObjectEvent extends BaseEvent {
    private String trainId;

    public PreJobTrainObjectEvent(String trainId) {
        this.trainId = trainId;
    }

    public String getTrainId() {
        return trainId;
    }
}
