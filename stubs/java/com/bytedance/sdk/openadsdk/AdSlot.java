// Stand-in for the ByteDance ad SDK (no network): lets the app's ad code compile and run.
package com.bytedance.sdk.openadsdk;

/** What an ad request asks for. Image size, deep link and ad count are accepted and unused. */
public class AdSlot {
    private String codeId;
    private float expressWidth, expressHeight;
    private String rewardName;
    private int rewardAmount;

    private AdSlot() {}

    public String getCodeId() { return codeId; }
    public float getExpressViewAcceptedWidth() { return expressWidth; }
    public float getExpressViewAcceptedHeight() { return expressHeight; }
    public String getRewardName() { return rewardName; }
    public int getRewardAmount() { return rewardAmount; }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { slot.expressWidth = w; slot.expressHeight = h; return this; }
        public Builder setImageAcceptedSize(int w, int h) { return this; }
        public Builder setSupportDeepLink(boolean b) { return this; }
        public Builder setAdCount(int n) { return this; }
        public Builder setRewardName(String name) { slot.rewardName = name; return this; }
        public Builder setRewardAmount(int amount) { slot.rewardAmount = amount; return this; }
        public AdSlot build() { return slot; }
    }
}
