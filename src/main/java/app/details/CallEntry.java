package app.details;

import java.util.ArrayList;
import java.util.List;

import app.message.DataMessage;

/**
 * One call with the number shown in call details: its CallLog type, feature bits (1 video, 2
 * pulled, 4 HD, 8 Wi-Fi), start time, duration in seconds, data usage in bytes, and the photo or
 * message shared with it (multimediaData, DataMessage).
 */
public final class CallEntry {
    public int callType;
    public int features;
    public long date;
    public long duration;
    public long dataUsage;
    public final List<DataMessage> multimediaData = new ArrayList<>();
}
