// Stand-in for the Agora voice SDK's channel options (the SDK is not served).
package io.agora.rtc2;

public class ChannelMediaOptions
{
    public Integer channelProfile;
    public Integer clientRoleType;
    public Boolean enableAudioRecordingOrPlayout;
    public Boolean publishMicrophoneTrack;
    public Boolean autoSubscribeAudio;
}
