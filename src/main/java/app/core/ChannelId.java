package app.core;

public @interface ChannelId {

    int CHANNEL_OPPO = 1001; // OPPO
    int CHANNEL_VIVO = 1002; // VIVO
    int CHANNEL_HUAWEI = 1003; // 华为
    int CHANNEL_XIAOMI = 1004; // 小米
    int CHANNEL_HONOR = 1005; // 荣耀

}
