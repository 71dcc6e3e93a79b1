/*
 * Keeps the last N acceleration norms in a preallocated ring and reports whether one middle sample
 * is the largest or the smallest of them. addNorm overwrites the oldest slot and advances the
 * write index. Once N samples have arrived, centerPeakType and centerItem look at the slot
 * _bufferSizeHalf places behind the write index. reset only clears the count, so the ring must
 * refill completely before peaks are reported again.
 */
package me.garsavio.pedometer.algorithm;

public final class MinMaxQueue
{

    public static final class Sample
    {
        /**
         * Samples are created once in the constructor and overwritten in place by addNorm.
         */
        public long time;
        public float value;
        
        public Sample()
        {
        }
    }

    /**
     * queueSize must be positive, or addNorm indexes an empty array.
     */
    public MinMaxQueue(int queueSize)
    {
        _bufferSize = queueSize;
        _bufferSizeHalf = _bufferSize / 2;
        _buffer = new Sample[_bufferSize];
        _bufferIndex = 0;
        for(int i = 0; i < _bufferSize; i++)
        {
            _buffer[i] = new Sample();
        }

        _queueSize = 0;
    }

    public final void reset()
    {
        _queueSize = 0;
    }

    public final int centerPeakType()
    {
        if(isFull())
        {
            // With size 9 and write index 2 this is 2 - 4 + 9 = 7: the sample with three newer and
            // five older ones.
            int peakIndex = _bufferIndex - _bufferSizeHalf;
            if(peakIndex < 0)
            {
                peakIndex += _bufferSize;
            }
            float peakValue = _buffer[peakIndex].value;
            boolean isPeakMax = true;
            boolean isPeakMin = true;
            for(int idx = 0; idx < _bufferSize; idx++)
            {
                if(idx == peakIndex)
                {
                    continue;
                }
                Sample sample = _buffer[idx];
                // Ties do not disqualify. The center is UP if no sample is strictly larger, so a
                // completely flat window reports UP.
                if(sample.value > peakValue)
                {
                    isPeakMax = false;
                } else
                if(sample.value < peakValue)
                {
                    isPeakMin = false;
                }
            }

            if(isPeakMax)
            {
                return StepPeak.PeakType.UP;
            }
            if(isPeakMin)
            {
                return StepPeak.PeakType.DOWN;
            }
        }
        return StepPeak.PeakType.NONE;
    }

    public final void addNorm(float value, long time)
    {
        Sample sample = _buffer[_bufferIndex];
        sample.value = value;
        sample.time = time;
        if(_queueSize < _bufferSize)
        {
            _queueSize++;
        }
        _bufferIndex++;
        if(_bufferIndex >= _bufferSize)
        {
            _bufferIndex = 0;
        }
    }

    public final boolean isFull()
    {
        return _queueSize == _bufferSize;
    }

    public final Sample centerItem()
    {
        if(isFull())
        {
            int peakIndex = _bufferIndex - _bufferSizeHalf;
            if(peakIndex < 0)
            {
                peakIndex += _bufferSize;
            }
            Sample sample = _buffer[peakIndex];
            return sample;
        } else
        {
            return null;
        }
    }

    private Sample _buffer[];
    private int _bufferIndex;
    private int _bufferSize;
    private int _bufferSizeHalf;
    private int _queueSize;
}
