/*
 * Stands in for the DSPREAD QPOS SDK (com.dspread.xpos), which can't be had. Only the nested type
 * the app names is here: FelicaStatusCode, a parameter type of three QPOSServiceListener callbacks
 * that no stand-in reader ever calls.
 */
package com.dspread.xpos;

public class MPOSService {

    public enum FelicaStatusCode {}
}
