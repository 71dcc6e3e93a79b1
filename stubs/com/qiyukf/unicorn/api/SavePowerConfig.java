// Stand-in for the customer-service chat SDK (com.qiyukf.unicorn.api), which no registry serves:
// power saving settings, kept as given.
package com.qiyukf.unicorn.api;

public class SavePowerConfig {
}
