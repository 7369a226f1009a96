// Stands for CardView's package-private CardViewImpl: f background, g/i max elevation, h radius.
package r;

public interface b_2 {
    c_2 f(a_2 delegate);

    float g(a_2 delegate);

    float h(a_2 delegate);

    void i(a_2 delegate, float maxElevation);
}
