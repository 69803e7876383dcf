/*
 * Names the comparison side a loaded mobile is shown on.
 */
package pk.com.lorvovan.lorvovan.mobilescomparison;

public enum CompareTarget {
    Left,
    Right
}
