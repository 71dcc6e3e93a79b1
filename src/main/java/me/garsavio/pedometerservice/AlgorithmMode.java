/*
 * Choices that the counter service reads to decide which sensor controllers it starts.
 */
package me.garsavio.pedometerservice;

/**
 * 算法模式
 */
public enum AlgorithmMode {
    AUTO,
    SCS,
    AS,
    ALL
}
