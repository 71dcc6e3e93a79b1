/*
 * Stand-in for the Qiyu SDK's power-saving settings (com.qiyukf.unicorn.api.SavePowerConfig).
 */
package com.qiyukf.unicorn.api;

public class SavePowerConfig {
}
