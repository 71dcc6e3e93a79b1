/*
 * Stand-in for the monitoring agent's trace record (com.networkbench); it holds no data here.
 */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
