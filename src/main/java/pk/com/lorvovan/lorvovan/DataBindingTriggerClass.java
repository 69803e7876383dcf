/*
 * Declares an empty public class that has no fields or methods.
 */
package pk.com.lorvovan.lorvovan;

public class DataBindingTriggerClass {
}
