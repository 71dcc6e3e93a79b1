/*
 * Receives the outcome of a network operation for HealthStatisticActivity; both callbacks have
 * empty bodies, so neither success nor failure changes any state or the screen.
 */
package me.garsavio.assistant.activity;

import me.garsavio.model.network.NetworkOperation;

final class CoinTaskListener
        implements NetworkOperation.OperationListener
{
    CoinTaskListener(final HealthStatisticActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(final NetworkOperation networkOperation, final Exception ex)
    {
    }

    @Override
    public void operationExecutedSuccess(final NetworkOperation networkOperation, final NetworkOperation.OperationResult operationResult)
    {
    }

    final HealthStatisticActivity activity;
}
