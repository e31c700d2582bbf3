package ad.sdk.core.impl.common.report;

/** Extra event values as this package imports them: see {@link ad.sdk.core.report.ParamBundle}. */
public class ParamBundle extends ad.sdk.core.report.ParamBundle {
}
