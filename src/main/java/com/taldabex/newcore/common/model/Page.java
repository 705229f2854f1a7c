/*
 * Carries one page of results together with its paging figures. The four-argument constructor
 * normalizes its inputs and derives totalPage from totalRow, while the five-argument one stores
 * values as given. The two-argument one validates a request and derives pageBegin, leaving the
 * totals at 0 until setTotalRow fills them in. list holds typed rows and list4Map holds rows
 * already flattened to maps; DataUtil serializes either one.
 */
package com.taldabex.newcore.common.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Page<T> implements Serializable {

    private static final long serialVersionUID = -8595912246664168743L;

    // 结构化数据列表
    private List<T> list;
    
    private List<Map<String,Object>> list4Map;
    
	//分页始点
    private int pageBegin;
    // 每页条数
    private int pageSize;
    // 当前页码
    private int pageNumber;
    // 总页数
    private int totalPage;
    // 总记录数
    private int totalRow;
    
    
    /**
     * 带参数的构造器
     *
     * @param list       当前页数据。
     * @param pageNumber 当前页码。
     * @param pageSize   每页数据的条数。
     * @param totalRow      总条数。
     */
    public Page(List<T> list, Integer pageNumber, Integer pageSize, Integer totalRow) {
        if (pageNumber == null || pageNumber <= 0) {
            pageNumber = 1;
        }
        if (pageSize == null || pageSize <= 0) {
            pageSize = 10;
        }
        if (totalRow == null || totalRow <= 0) {
            totalRow = 0;
        }

        this.list = list;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        // This is ceiling division: 25 rows at 10 per page gives (25 + 9) / 10 = 3 pages, and 0
        // rows gives 0. pageBegin is not set here and stays 0.
        this.totalPage = (totalRow + pageSize - 1) / pageSize;
        this.totalRow = totalRow;
    }
    
    
       /**
         * 带参数的构造器
         * @param list 当前页数据。
         * @param pageNumber 当前页码。
         * @param pageSize 每页数据的条数。
         * @param totalPage 总页数。
         * @param totalRow 总条数。
         */
        public Page(List<T> list, int pageNumber, int pageSize, int totalPage, int totalRow) {
            this.list = list;
            this.pageNumber = pageNumber;
            this.pageSize = pageSize;
            this.totalPage = totalPage;
            this.totalRow = totalRow;
        }
    
  
    /**
     * 带参数的构造器
     *
     * @param pageNumber 当前页码
     * @param pageSize  每页大小
     */
    public Page(int pageNumber, int pageSize) {
        if (pageNumber < 0) {
            throw new IllegalArgumentException("The Parameter of [pageStart] must be bigger than or equal 0");
        }
        if (pageSize < 1 || pageSize > 1000) {
            throw new IllegalArgumentException("The Parameter of [pageSize] must be [1,1000]");
        }
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        // pageBegin is the zero-based row offset, so page 3 of size 20 starts at row 40, and pages
        // 0 and 1 both start at 0.
        this.pageBegin = (pageNumber - 1) * pageSize < 0 ? 0 : (pageNumber - 1) * pageSize;
    }
    
	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalPage() {
		return totalPage;
	}


	public int getTotalRow() {
		return totalRow;
	}

	public void setTotalRow(int totalRow) {
		this.totalRow = totalRow;
		// Recomputes totalPage so it stays consistent with the new row count and the current
		// pageSize.
		this.totalPage = getTotalRow(totalRow, pageSize);
	}

	public int getPageBegin() {
		return pageBegin;
	}

	/**
     * 按总条数和每页条数计算总页数
     * @param totalAmount
     * @param pageSize
     * @return
     */
    public static int getTotalRow(int totalAmount, int pageSize) {
        // Despite its name this returns a page count: 21 rows at 10 per page gives 3, and 20 rows
        // gives 2. pageSize must not be 0.
        return totalAmount % pageSize == 0 ? totalAmount / pageSize : totalAmount / pageSize + 1;
    }

    public void setPageBegin(int pageBegin) {
		this.pageBegin = pageBegin;
	}

    public List<Map<String, Object>> getList4Map() {
		return list4Map;
	}

	public void setList4Map(List<Map<String, Object>> list4Map) {
		this.list4Map = list4Map;
	}

	@Override
	public String toString() {
		return "Page [list=" + list + ", list4Map=" + list4Map + ", pageBegin=" + pageBegin + ", pageSize=" + pageSize
				+ ", pageNumber=" + pageNumber + ", totalPage=" + totalPage + ", totalRow=" + totalRow + "]";
	}

}
