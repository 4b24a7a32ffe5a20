// Stand-in for a Google Mobile Ads SDK signal-generation factory (ParamsPipelineFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ParamsPipelineFactory extends SignalFactory {
    public ParamsPipelineFactory(Object... dependencies) {
        super(dependencies);
    }
}
