/*
 * Smooths the three accelerometer axes with a one-pole low-pass filter, turns the smoothed vector
 * into a magnitude in units of gravity, and subtracts a running baseline from MovingAverage, so
 * getNorm returns how far the current magnitude rises above recent motion. The filter coefficient
 * depends on a frame-rate estimate, which updateAverageAndFs takes once, after 30 frames, from the
 * timestamps passed to filter. A NaN result puts every piece of state back to its defaults.
 */
package me.garsavio.pedometer.algorithm;

import me.garsavio.pedometer.sensor.MotionSensorManager;

/**
 * Low pass filter
 */
public final class LowPassFilter
{
    /**
     * Two ring buffers of 50 and 500 samples receive the same value, and getAverage returns the
     * larger of the two means, floored at zero.
     */
    public static final class MovingAverage
    {
        
        /**
         * 变长： max(average over fixed-size window, average over kept-size window)
         */
        public MovingAverage()
        {
            
        }
        
        /**
         * Buffer contents are left in place, but they cannot reach the sums: a slot is only
         * subtracted once the count is full, and by then every slot has been written since the
         * reset.
         */
        public final void reset()
        {
            _bufferIdx = 0;
            _size = 0;
            _accumulator = 0.0;
            
            _bufferIdx1 = 0;
            _size1 = 0;
            _accumulator1 = 0.0;
        }
        
        /**
         * The index moves before the write, so it always points at the newest sample. Once the
         * buffer is full, the slot about to be overwritten holds the oldest value, which is taken
         * out of the sum first; the 51st call removes the 1st value from the 50-slot sum.
         */
        public final void addData(double value)
        {
            _bufferIdx++;
            if (_bufferIdx >= _buffer.length) {
                _bufferIdx = 0;
            }
            
            if (_size >= _buffer.length) {
                _accumulator -= _buffer[_bufferIdx];
            }
            else {
                _size ++ ;
            }
            
            _accumulator += value;
            _buffer[_bufferIdx] = value;
            
            _bufferIdx1++;
            if (_bufferIdx1 >= _buffer1.length) {
                _bufferIdx1 = 0;
            }
            
            if (_size1 >= _buffer1.length) {
                _accumulator1 -= _buffer1[_bufferIdx1];
            }
            else {
                _size1 ++ ;
            }
            
            _accumulator1 += value;
            _buffer1[_bufferIdx1] = value;
        }
        
        public final double getAverage()
        {
            // Both counts go up together, so _size1 is nonzero whenever _size is, and an empty
            // filter returns 0.
            if (_size == 0) {
                return 0.0f;
            }
            return Math.max(Math.max(_accumulator / _size, _accumulator1 / _size1), 0.0);
        }
        
        private int _size;
        private int _bufferIdx;
        private double _accumulator;
        private double _buffer[] = new double[50];

        private int _size1;
        private int _bufferIdx1;
        private double _accumulator1;
        private double _buffer1[] = new double[500];
    }
    
    public LowPassFilter()
    {
        calculateFilterParameters();
    }

    /**
     * With the default 50 frames per second, dt is 0.02 and the constant is 0.02 / 0.22, about
     * 0.091, so each new sample carries about 9% of the weight.
     */
    private void calculateFilterParameters()
    {
        dt = 1.0f / _frameRateEstimate;
        RC = 0.2f;
        _filterConstant = dt / (dt + RC);
        _filterConstant1Minus = 1.0f - _filterConstant;
    }

    /**
     * time is in milliseconds, because updateAverageAndFs divides 29000 by a duration to get
     * frames per second.
     */
    public final void filter(long time, float x, float y, float z)
    {
        updateAverageAndFs(time);
        
        _currentX = _filterConstant * x + _filterConstant1Minus * _currentX;
        _currentY = _filterConstant * y + _filterConstant1Minus * _currentY;
        _currentZ = _filterConstant * z + _filterConstant1Minus * _currentZ;
        
        // Multiplying by the reciprocal of gravity makes a device at rest read about 1.0.
        _norm = Math.sqrt(_currentX * _currentX + _currentY * _currentY + _currentZ * _currentZ) * MotionSensorManager.getInstance().gravityInv();
        
        // The sample joins the baseline before it is subtracted, so it counts toward its own
        // baseline.
        _averageFilter.addData(_norm);
        _norm -= _averageFilter.getAverage();
        
        // NaN would otherwise stay in the smoothed axes and in the sums forever, so everything is
        // reset and estimation starts over.
        if (Double.isNaN(_norm)) {
            _averageFilter.reset();
            
            _currentX = 0.0f;
            _currentY = 0.0f;
            _currentZ = 0.0f;
            _frameRateEstimate = 50;
            _frameIndex = 0;
            calculateFilterParameters();
        }
    }
    
    /**
     * The first call stores the start time, and the next 29 calls count up to 30. The 31st call
     * sets the rate from the elapsed time: at 20 ms spacing that is 600 ms, giving 29000 / 600 =
     * 48. The index then stays at 60, so the estimate is taken only once per reset.
     */
    private void updateAverageAndFs(long time)
    {
        if (_frameIndex == 0) {
            _last30FrameTime = time;
            _frameIndex = 1;
        }
        else if (_frameIndex == 30) {
            long duration = time - _last30FrameTime;
            if (duration != 0L) {
                _frameRateEstimate = (int)(29000L / duration);
            }
            else {
                _frameRateEstimate = 50;
            }
            calculateFilterParameters();
            _last30FrameTime = time;
            _frameIndex = 60;
        }
        else if (_frameIndex == 60) {
            _frameIndex = 60;
        }
        else {
            ++_frameIndex;
        }
    }

    public final float getCurrentX() {
        return _currentX;
    }

    public final float getCurrentY() {
        return _currentY;
    }

    public final float getCurrentZ() {
        return _currentZ;
    }

    public final double getNorm() {
        return _norm;
    }

    public final int getFrameRateEstimate() {
        return _frameRateEstimate;
    }
    
    
    private float RC;
    private float dt;
    private MovingAverage _averageFilter = new MovingAverage();
    private double _norm;
    private float _filterConstant;
    private float _filterConstant1Minus;
    private int _frameRateEstimate = 50;
    /**
     * 0 means no start time yet, 1 to 30 means frames are being counted, and 60 means the estimate
     * is fixed.
     */
    private int _frameIndex;
    private long _last30FrameTime;
    private float _currentX;
    private float _currentY;
    private float _currentZ;
}
