/*
 * Presenter contract with a single start call taking no arguments.
 */
package pk.com.lorvovan.lorvovan;

public interface BasePresenter {

    void start();
}
