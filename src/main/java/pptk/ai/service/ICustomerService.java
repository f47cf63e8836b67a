/*
 * Customer service contract over IService<Customer>, adding add, update, delete, info and search
 * methods that each take a nested CustomerBo request type.
 */
package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import pptk.ai.bo.back.CustomerBo;
import pptk.ai.entity.Customer;
import pptk.ai.po.back.CustomerPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponsePo;

/**
*  <p>
    *  服务类
    * </p>
*
*/
public interface  ICustomerService extends IService<Customer> {
//增加
    public void  add(CustomerBo.AddBo  addBo);
    //编辑
    public void  update(CustomerBo.UpdateBo  updateBo);
    //删除
    public void  delete(CustomerBo.DeleteBo  deleteBo);
    //详情
    public ResponsInfoPo<CustomerPo.InfoPo> info(CustomerBo . InfoBo infoBo);

    /**
     * Search results come back in ResponsePo, while info returns a single record in ResponsInfoPo.
     */
    public ResponsePo<CustomerPo.SearchPo>  search(CustomerBo. SearchBo searchBo);

}
