package com.lge.cac.partner.refrigerant;

/**
 * One liquid-pipe row of the refrigerant report: the pipe size, its length in m and the refrigerant
 * it holds in kg.
 */
public class RefrigerantPipeReport {
    private final String pipe;
    private final float length;
    private final float refrigerant;

    public RefrigerantPipeReport(String pipe, float length, float refrigerant) {
        this.pipe = pipe;
        this.length = length;
        this.refrigerant = refrigerant;
    }

    public String getPipe() {
        return pipe;
    }

    public float getLength() {
        return length;
    }

    public float getRefrigerant() {
        return refrigerant;
    }
}
