/*
 * Lists every event the game service can deliver to a task callback, each as an abstract method. A
 * concrete callback therefore has to implement all of them, including events it never expects, as
 * the example shows by sending a players event to a status callback. zzj takes no arguments.
 */
package app.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import content.Contents;

import java.util.List;

/**
 * The events the game service delivers to a task callback, one method an event.
 */
public abstract class CallbackStub {
    public abstract void onStatusCode(int statusCode, String value);

    public abstract void onStatusCodeReceived(int statusCode, String value);

    public abstract void onStatusReceived(Status status, String value);

    public abstract void onDataLoaded(DataHolder dataHolder);

    public abstract void onRecordLoaded(DataHolder dataHolder);

    public abstract void onPlayersUpdated(DataHolder dataHolder);

    public abstract void onResultListLoaded(Status status, String value, List list);

    public abstract void onDataUpdated(DataHolder dataHolder);

    public abstract void onMetadataLoaded(DataHolder dataHolder);

    public abstract void onEntriesLoaded(DataHolder dataHolder);

    public abstract void onSummaryLoaded(DataHolder dataHolder);

    public abstract void onMetadataEntityLoaded(DataHolder dataHolder);

    /**
     * Carries three contents for one conflict: the local one, the conflicting one and the
     * resolution.
     */
    public abstract void onSnapshotConflict(DataHolder dataHolder, String conflictId, Contents contents, Contents conflictingContents, Contents resolutionContents);

    public abstract void onDataReceived(DataHolder dataHolder);

    public abstract void onSnapshotOpened(DataHolder dataHolder, Contents contents);

    public abstract void onScoresLoaded(DataHolder scoreHolder, DataHolder recordHolder);

    public abstract void onPlayersLoaded(DataHolder dataHolder);

    public abstract void zzj();
}
