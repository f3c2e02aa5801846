// Local stand-in for the IronSource SDK class of the same name: the revenue of one impression.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final String adNetwork;
    private final String adFormat;
    private final String instanceName;
    private final Double revenue;

    public ImpressionData(String adNetwork, String adFormat, String instanceName, Double revenue) {
        this.adNetwork = adNetwork;
        this.adFormat = adFormat;
        this.instanceName = instanceName;
        this.revenue = revenue;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public Double getRevenue() {
        return revenue;
    }
}
