/*
 * Stand-in for the monitoring agent's trace field hook (com.networkbench): classes that carry a
 * trace unit take it through this interface.
 */
package com.networkbench.agent.impl.api.v2;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public interface TraceFieldInterface {
    default void _nbs_setTrace(NBSTraceUnit traceUnit) {
    }
}
