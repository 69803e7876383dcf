/*
 * Header layouts: Full shows the image and scrolls endlessly, while Compact shows three opinions.
 */
package pk.com.lorvovan.lorvovan.useropinions;

public enum UserOpinionHeaderType {
    Full, Compact
}
