package f3;

/** Extra inputs a work item is started with. */
public class RuntimeExtras {
}
