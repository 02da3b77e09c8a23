package app.zoom;

import model.BaseValue;

// 参数标记:
public final class ParamsMarker extends BaseValue {
}
