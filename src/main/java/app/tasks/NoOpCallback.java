/*
 * Gives every callback this class overrides an empty body. Each task callback in this package
 * extends it and overrides only the one or two methods its request uses, so any other callback
 * that arrives is ignored. The empty methods that receive a DataHolder leave it untouched, so a
 * subclass that overrides one of them decides itself whether the holder is closed or kept.
 */
package app.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import content.Contents;

import java.util.List;

public class NoOpCallback extends CallbackStub {
    @Override
    public void onStatusCode(int statusCode, String value) {
    }

    @Override
    public void onStatusCodeReceived(int statusCode, String value) {
    }

    @Override
    public void onStatusReceived(Status status, String value) {
    }

    @Override
    public void onDataLoaded(DataHolder dataHolder) {
    }

    @Override
    public void onRecordLoaded(DataHolder dataHolder) {
    }

    @Override
    public void onPlayersUpdated(DataHolder dataHolder) {
    }

    @Override
    public void onResultListLoaded(Status status, String value, List list) {
    }

    @Override
    public void onDataUpdated(DataHolder dataHolder) {
    }

    @Override
    public void onMetadataLoaded(DataHolder dataHolder) {
    }

    @Override
    public void onEntriesLoaded(DataHolder dataHolder) {
    }

    @Override
    public void onSummaryLoaded(DataHolder dataHolder) {
    }

    @Override
    public void onMetadataEntityLoaded(DataHolder dataHolder) {
    }

    @Override
    public void onSnapshotConflict(DataHolder dataHolder, String conflictId, Contents contents, Contents conflictingContents, Contents resolutionContents) {
    }

    @Override
    public void onDataReceived(DataHolder dataHolder) {
    }

    @Override
    public void onSnapshotOpened(DataHolder dataHolder, Contents contents) {
    }

    /**
     * Receives two holders at once; PairedDataCallback takes its status from the second one only.
     */
    @Override
    public void onScoresLoaded(DataHolder scoreHolder, DataHolder recordHolder) {
    }

    @Override
    public void onPlayersLoaded(DataHolder dataHolder) {
    }

    /**
     * Also empty here; StatusHolderCallback overrides it to deliver a status.
     */
    @Override
    public void zzj() {
    }
}
