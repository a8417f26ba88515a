package cn.bravonix.housemoving.newlevel.beans.event;

/**
 * Posted after an order was paid, so order lists reload.
 */
public class PayFinishOrderEvent {
}
