/*
 * Same shape as b$4: on run, it passes the stored owner and c_2 value to b_2.access$4200.
 */
package com.meizu.cloud.pushsdk.a.a;

class b$5
    implements Runnable
{

    final b_2 b;
    final c_2 a;

    b$5(b_2 owner, c_2 value)
    {
        b = owner;
        a = value;
    }

    public void run()
    {
        b_2.access$4200(b, a);
    }
}
