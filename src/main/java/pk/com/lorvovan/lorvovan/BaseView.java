/*
 * View contract that receives its presenter, typed by parameter T.
 */
package pk.com.lorvovan.lorvovan;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
