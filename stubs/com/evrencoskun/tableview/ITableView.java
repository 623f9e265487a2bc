// Stands in for TableView's table type (not served here): what an adapter is attached to; nothing in the app attaches one.
package com.evrencoskun.tableview;

public interface ITableView {
}
