/*
 * Plain holder of public fields with no logic or checks. The Object-typed fields accept any value,
 * so their real type is left to whoever reads them.
 */
package components;

/**
 * A system-UI style: status and navigation bar icon styles (1-based codes, 0 unset), colours,
 * divider colour and contrast enforcement; null leaves a part unchanged.
 */
public class ComponentBuilder {
    public int statusStyle;
    public Object list;
    public Object statusColor;
    public int navStyle;
    public Object map;
    public Object navDivider;
    public Object navContrast;
}
