/*
 * Three task kinds as enum constants: msgQueue, auctionTimeCount and doCheckMachineStatues.
 */
package com.gallania.zenbetia.constant;

public enum TaskType {
    msgQueue,
    auctionTimeCount,
    doCheckMachineStatues
}
