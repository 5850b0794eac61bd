// Stand-in for the location SDK's request: the update interval, whether names are wanted, a level.
package d.j.a.a;

public class TencentLocationRequest {
    public long interval;
    public boolean addressWanted;
    public int level;

    public static TencentLocationRequest h() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest a(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest a(boolean addressWanted) {
        this.addressWanted = addressWanted;
        return this;
    }

    public TencentLocationRequest a(int level) {
        this.level = level;
        return this;
    }
}
