package com.lge.cac.partner.data;

/**
 * Element type of DipIntentData's indoor and outdoor lists. No code reads a member of it.
 */
public class DipSelectSwitchData {
}
