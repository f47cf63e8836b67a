/*
 * Maintains customers and, for customers of the PERSON type, a matching user row linked through
 * customer_id. add, update and delete each run in one transaction, so the customer and user writes
 * commit or roll back together. Before add and update, validEmailRepeat checks that no other
 * customer has the same email. info and search are read-only mapper queries, with search paged by
 * PageHelper.
 */
package pptk.ai.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.time.LocalDateTime;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pptk.ai.bo.back.CustomerBo;
import pptk.ai.config.convert.CustomerConvert;
import pptk.ai.constant.CustomerTypeEnum;
import pptk.ai.entity.Customer;
import pptk.ai.entity.User;
import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.mapper.CustomerMapper;
import pptk.ai.po.back.CustomerPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponsePo;
import pptk.ai.service.ICustomerService;
import pptk.ai.service.IUserService;
import pptk.ai.util.QyIDUtils;

@Service
public class CustomerServiceImpl extends ServiceImpl<CustomerMapper, Customer> implements ICustomerService {

    /**
     * Converts requests into Customer entities and customers into User entities.
     */
    private final CustomerConvert customerConvert;

    /**
     * Writes the user rows that mirror PERSON customers.
     */
    private final IUserService userService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(CustomerBo.AddBo addBo) {
        // A null customerId excludes no row, so any existing customer with this email blocks the
        // add.
        validEmailRepeat(addBo.getEmail(), null);
        final Customer customer = customerConvert.addConvert(addBo);
        customer.setCustomerId(QyIDUtils.createID());
        customer.setCreateAt(LocalDateTime.now());
        // The customer is inserted before the email-blank check below; if that check throws,
        // rollbackFor Exception undoes this insert.
        this.insert(customer);
        //Person 创建用户
        if (addBo.getCustomerType().equals(CustomerTypeEnum.PERSON.key())) {
            validEmailNotBlank(addBo.getEmail());
            // The user is built from the stored customer entity, which already carries the
            // generated customer id, rather than from the request.
            final User user = customerConvert.addConvert(customer);
            user.setUserId(QyIDUtils.createID());
            user.setCreateAt(LocalDateTime.now());
            userService.insert(user);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(CustomerBo.UpdateBo updateBo) {
        // The customer's own id is excluded, so keeping the current email passes: updating
        // customer A with A's email counts 0.
        validEmailRepeat(updateBo.getEmail(), updateBo.getCustomerId());
        final Customer customer = customerConvert.updateConvert(updateBo);
        this.baseMapper.updateCustomer(customer);
        //Person 更新用户
        if (updateBo.getCustomerType().equals(CustomerTypeEnum.PERSON.key())) {
            validEmailNotBlank(updateBo.getEmail());
            final User user = customerConvert.updateConvert(customer);
            // Finds the user linked to this customer so the update can reuse its id.
            final User queryUser = userService.selectOne(new EntityWrapper<User>().eq("customer_id", customer.getCustomerId()));
            if (queryUser != null) {
                // updateById needs the existing user id; without a linked user the exception below
                // rolls back the customer update, so a customer switched to PERSON with no user
                // row cannot be saved.
                user.setUserId(queryUser.getUserId());
            } else {
                throw new BusinessException(
                        ExceptionDictionary.PARAM_EXP.code(),
                        "User not exist",
                        null);
            }
            userService.updateById(user);

        }
    }

    private void validEmailRepeat(String email, String customerId) {
        final Wrapper<Customer> wrapper = new EntityWrapper<Customer>().eq("email", email);
        if (customerId != null) {
            wrapper.ne("customer_id", customerId);
        }
        // Any count above zero means another customer already uses the email.
        if (this.selectCount(wrapper) > 0) {
            throw new BusinessException(
                    ExceptionDictionary.PARAM_EXP.code(),
                    "Email repeat",
                    null);
        }
    }

    private void validEmailNotBlank(String email) {
        // isBlank is true for null, empty and whitespace-only strings, so all of these are
        // rejected.
        if (StringUtils.isBlank(email)) {
            throw new BusinessException(
                    ExceptionDictionary.PARAM_EXP.code(),
                    "Please enter Email",
                    null);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(CustomerBo.DeleteBo deleteBo) {
        // Removes the customer and then any user rows pointing at it; for non-PERSON customers the
        // second delete matches nothing.
        this.baseMapper.deleteById(deleteBo.getCustomerId());
        userService.delete(new EntityWrapper<User>().eq("customer_id", deleteBo.getCustomerId()));
    }

    @Override
    public ResponsInfoPo<CustomerPo.InfoPo> info(CustomerBo.InfoBo infoBo) {
        return new ResponsInfoPo<>(this.baseMapper.info(infoBo));
    }

    @Override
    public ResponsePo<CustomerPo.SearchPo> search(CustomerBo.SearchBo searchBo) {
        // startPage pages only the next query on this thread, which must be the mapper search.
        PageHelper.startPage(searchBo.getPageIndex(), searchBo.getPageSize());
        return new ResponsePo<>(new PageInfo<CustomerPo.SearchPo>(this.baseMapper.search(searchBo)));
    }

    public CustomerServiceImpl(final CustomerConvert customerConvert, final IUserService userService) {
        this.customerConvert = customerConvert;
        this.userService = userService;
    }
}
